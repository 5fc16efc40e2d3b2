/*
 * Stand-in for the B4J library module CSSUtils (not the original code): the program only declares
 * fields of this type and calls none of its members, so it is empty.
 */
package b4j.example;

public class cssutils {
}
