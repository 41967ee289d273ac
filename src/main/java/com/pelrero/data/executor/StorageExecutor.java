/*
 * Adds no methods to Executor; it only gives injection a distinct type to bind.
 */
package com.pelrero.data.executor;

import java.util.concurrent.Executor;

public interface StorageExecutor extends Executor
{
}
