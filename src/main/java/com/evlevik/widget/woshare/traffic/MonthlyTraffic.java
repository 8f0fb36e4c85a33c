/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.evlevik.widget.woshare.traffic;

public class MonthlyTraffic {
}
