/*
 * Abstract class with no members; only a subclass can be instantiated.
 */
package com.welrino.five.model;

abstract public class ModelMarker {

}
