// Stand-in for com.babylon.certificatetransparency (the babylon certificate transparency library): hands on to
// its successor com.appmattus.certificatetransparency, which is on the class path.
package com.babylon.certificatetransparency

import com.appmattus.certificatetransparency.CTInterceptorBuilder
import okhttp3.Interceptor

/** An OkHttp network interceptor that checks certificate transparency for the hosts added in [init]. */
fun certificateTransparencyInterceptor(init: CTInterceptorBuilder.() -> Unit = {}): Interceptor =
    com.appmattus.certificatetransparency.certificateTransparencyInterceptor(init)
