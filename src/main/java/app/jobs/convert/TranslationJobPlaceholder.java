/*
 * Declares an empty package-private class with no members or behaviour.
 */
package app.jobs.convert;

class TranslationJobPlaceholder {
}
