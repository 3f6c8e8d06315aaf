package unnamed

import androidx.room.DatabaseConfiguration
import androidx.room.RoomOpenHelper

/**
 * Room's open helper callback: creates the schema on first open, checks the stored identity hash
 * on later opens and validates a schema that has none.
 */
class SchemaCallback(
    configuration: DatabaseConfiguration,
    delegate: Delegate,
    identityHash: String,
    legacyHash: String
) : RoomOpenHelper(configuration, delegate, identityHash, legacyHash) {

    abstract class Delegate(version: Int) : RoomOpenHelper.Delegate(version)

    class ValidationResult(isValid: Boolean, expectedFoundMsg: String?) :
        RoomOpenHelper.ValidationResult(isValid, expectedFoundMsg)
}
