/*
 * Wraps a Ktor HTTP client with JSON content negotiation and exposes one suspend call that
 * downloads the job list.
 */
package com.brinera.hyperion.data

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.get
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

class ApiClient {

    private val client = HttpClient {
        install(ContentNegotiation) {
            json(Json {
                // Unknown fields in server JSON are skipped instead of failing decoding.
                ignoreUnknownKeys = true
                isLenient = true
            })
        }
    }

    suspend fun fetchJobs(): List<JobOffer> =
        client.get("${ApiConfig.BASE_URL}/api/jobs").body()
}
