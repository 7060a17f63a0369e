/*
 * Empty package-private class that declares no members.
 */
package com.valromex.cate.user;

class UserSessionMarker {
}
