package app.jobs.exec;

/**
 * Declares no fields or methods and is visible only within this package.
 */
class JobPlaceholder {
}
