/*
 * Describes one tab: its tag, the fragment class and arguments to create it with, and the fragment
 * once it is made or found.
 */
package com.valromex.cate.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;

final class TabInfo {

    final String tag;
    final Class<?> contentClass;
    final Bundle args;
    Fragment fragment;

    TabInfo(String tag, Class<?> clazz, Bundle args) {
        this.tag = tag;
        this.contentClass = clazz;
        this.args = args;
    }
}
