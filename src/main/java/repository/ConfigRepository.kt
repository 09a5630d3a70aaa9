/*
 * Declares a suspending fetch of the remote configuration that returns a Result.
 */
package repository

import com.dortevo.swipsdk.api.model.ConfigResponse

interface ConfigRepository {
    suspend fun getConfig(): Result<ConfigResponse>
}
