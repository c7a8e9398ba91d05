/*
 * Pairs a validation outcome with its message; both stay mutable.
 */
package com.selmevik.model.validations

class Validator(var errorMsg: String, var isValid: Boolean)
