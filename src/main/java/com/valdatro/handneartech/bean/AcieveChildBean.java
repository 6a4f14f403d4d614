/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.valdatro.handneartech.bean;

public class AcieveChildBean {
}
