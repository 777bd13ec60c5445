/*
 * Empty abstract class with no members and no declared superclass.
 */
package com.welrino.five.fragment;

public abstract class AbstractAdFragment {
}
