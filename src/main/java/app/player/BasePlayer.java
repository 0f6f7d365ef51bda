/*
 * Declares an empty abstract base type that player managers extend.
 */
package app.player;

public abstract class BasePlayer{

}
