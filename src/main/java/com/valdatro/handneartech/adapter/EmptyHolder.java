/*
 * Declares a class with no members in the adapter package.
 */
package com.valdatro.handneartech.adapter;

class EmptyHolder {
}
