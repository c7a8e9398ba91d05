// Stand-in for the Facebook SDK's GraphResponse (facebook-login is not on the class path): the answer to a Graph request.
package com.facebook

import org.json.JSONObject

class GraphResponse internal constructor(val request: GraphRequest, val jsonObject: JSONObject?)
