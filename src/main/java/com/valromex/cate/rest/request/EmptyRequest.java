package com.valromex.cate.rest.request;

/**
 * Has no members and is not referenced.
 */
@SuppressWarnings("unused")
class EmptyRequest {
}
