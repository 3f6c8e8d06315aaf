package unnamed

/** Queued commands and their local attachments; it declares no queries yet. */
abstract class CommandDao
