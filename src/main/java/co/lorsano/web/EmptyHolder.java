/*
 * Declares an empty final class with no members.
 */
package co.lorsano.web;

public final class EmptyHolder {
}
