/*
 * Lets any Kotlin function act as a LiveData observer: onChanged passes each value straight to it,
 * and two adapters around the same function compare equal.
 */
package com.midelia.capture.screenshot.ui.edit.editor.presentation

// Wraps a function as a LiveData observer; equality and hash follow the wrapped function.
internal class EditorFragmentObserverAdapter(
    private val function: kotlin.Function1<
        @kotlin.jvm.JvmSuppressWildcards
        kotlin.Any?, @kotlin.jvm.JvmSuppressWildcards
        kotlin.Unit,
        >,
) :
    androidx.lifecycle.Observer<
        @kotlin.jvm.JvmSuppressWildcards
        kotlin.Any?,
        >,
    kotlin.jvm.internal.FunctionAdapter {

    override fun onChanged(value: kotlin.Any?) {
        function(value)
    }

    override fun equals(other: kotlin.Any?): Boolean {
        // Only an Observer that is also a FunctionAdapter can match; null or any other object
        // gives false.
        return if (other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    /**
     * Taken from the same function as equals, so equal adapters always produce equal hashes.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun getFunctionDelegate():
        kotlin.Function<
            *,
            > = function

}
