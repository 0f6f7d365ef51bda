/*
 * Declares an empty class; it holds no state and defines no behavior.
 */
package app.di.module

class ArMigrationHolderB
