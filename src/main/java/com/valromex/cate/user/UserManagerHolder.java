/*
 * Holds the single UserManager instance, which is created when this class is first loaded.
 */
package com.valromex.cate.user;

class UserManagerHolder {

    static final UserManager instance = new UserManager();

}
