/*
 * Process-wide mutable state read and written from any screen; nothing guards concurrent access,
 * and string fields start empty rather than null.
 */
package com.selmevik.model.singletone

import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.selmevik.model.datamodal.CreateServiceRequest
import com.selmevik.model.datamodal.ServiceAddress
import com.selmevik.model.datamodal.User

object SaveData {
    var user: User? = null
    var currencyCode: String = ""
    var timeZone: String = ""
    var serviceAddress: ServiceAddress? = null
    var autocompleteSessionToken: AutocompleteSessionToken? = null
    var createServiceRequest: CreateServiceRequest? = null
}
