/*
 * Declares an empty package-private class with no members.
 */
package com.valdatro.handneartech.adapter;

class EmptyStub {
}
