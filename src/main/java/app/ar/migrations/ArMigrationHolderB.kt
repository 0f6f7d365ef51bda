package app.ar.migrations

/**
 * Has no members, so instances carry no state or behaviour.
 */
class ArMigrationHolderB
