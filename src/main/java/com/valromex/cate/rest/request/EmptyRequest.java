package com.valromex.cate.rest.request;

/**
 * Has no members and is not referenced in the shown code.
 */
@SuppressWarnings("unused")
class EmptyRequest {
}
