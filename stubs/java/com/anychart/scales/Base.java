/*
 * Stand-in of AnyChart for Android (com.anychart), which no registry serves.
 * The base of chart scales. It keeps what it is given (see JsObject).
 */
package com.anychart.scales;

import com.anychart.JsObject;

public class Base extends JsObject {
}
