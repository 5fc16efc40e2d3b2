/*
 * Stand-in for the B4X library module XUIViewsUtils (not the original code): the program only declares
 * fields of this type and calls none of its members, so it is empty.
 */
package b4j.udxlog_win;

public class xuiviewsutils {
}
