/*
 * An empty package-private class with no fields or methods.
 */
package com.valdatro.handneartech.adapter;

class PlaceholderHolder {}
