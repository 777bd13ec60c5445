/*
 * An abstract class with no members and no behavior.
 */
package com.welrino.five.fragment;

public abstract class AbstractFragmentStub {

}
