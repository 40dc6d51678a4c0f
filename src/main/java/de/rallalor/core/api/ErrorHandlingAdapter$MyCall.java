package de.rallalor.core.api;

/**
 * Return type that selects the error-handling call adapter.
 */
interface ErrorHandlingAdapter$MyCall<T> {
}
