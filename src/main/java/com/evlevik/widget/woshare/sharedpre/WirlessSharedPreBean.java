/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.evlevik.widget.woshare.sharedpre;

public class WirlessSharedPreBean {

}
