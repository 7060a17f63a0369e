/*
 * Holds no state and no behaviour beyond a package-private constructor.
 */
package com.valromex.cate.util;

class EmptyMarker {
    EmptyMarker() {
    }
}
