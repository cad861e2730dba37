/*
 * Schedules transport events off the calling thread. schedule hands the work to the executor,
 * which runs scheduleNow. scheduleNow looks up the event's backend by name, lets that backend
 * decorate the event, and then runs an ItemLoadTask inside the critical section of the
 * synchronization guard. The callback receives null on success and the exception on failure,
 * including an IllegalArgumentException when no backend is registered under the context's backend
 * name.
 */
package com.android.launcher3;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.scheduling.Scheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

/** Schedules events for transmission via {@link TransportBackend} instances. */
public class TransportEventScheduler implements Scheduler {
	/**
	 * The logger is named after TransportRuntime, so these warnings appear under that runtime's
	 * logger.
	 */
	public static final Logger LOGGER = Logger.getLogger(TransportRuntime.class.getName());
	public final Executor executor;
	public final ByNameLookup backendRegistry;
	public final EventStore guard;
	public final WorkScheduler workScheduler;
	public final SynchronizationGuard transactionRunner;

	public TransportEventScheduler(
			Executor executor,
			ByNameLookup backendRegistry,
			EventStore guard,
			WorkScheduler workScheduler,
			SynchronizationGuard transactionRunner) {
		this.executor = executor;
		this.backendRegistry = backendRegistry;
		this.guard = guard;
		this.workScheduler = workScheduler;
		this.transactionRunner = transactionRunner;
	}

	/** Encodes the payload with the record's backend and hands it to the transaction runner. */
	public static void scheduleNow(
			TransportEventScheduler scheduler,
			TransportContext record,
			TransportScheduleCallback callback,
			EventInternal payload) {
		try {
			TransportBackend backend =
					scheduler.backendRegistry.lookup(record.getBackendName());
			// For an unknown backend name, a warning is logged, the error goes to the callback,
			// and nothing is queued.
			if (backend == null) {
				String message = String.format(
						"Transport backend '%s' is not registered", record.getBackendName());
				LOGGER.warning(message);
				IllegalArgumentException error = new IllegalArgumentException(message);
				callback.onSchedule(error);
				return;
			}

			// Decoration happens before the critical section, so the task receives the backend's
			// version of the event.
			EventInternal encoded = backend.decorate(payload);
			scheduler.transactionRunner.runCriticalSection(new ItemLoadTask(scheduler, record, encoded));
			// Success is reported only after runCriticalSection has returned without throwing.
			callback.onSchedule(null);
		} catch (Exception error) {
			LOGGER.warning(new StringBuilder("Error scheduling event ")
					.append(error.getMessage()).toString());
			callback.onSchedule(error);
		}
	}

	@Override
	public void schedule(TransportContext record, EventInternal payload, TransportScheduleCallback callback) {
		// This returns as soon as the executor accepts the task, and the callback later runs on an
		// executor thread.
		executor.execute(() -> scheduleNow(this, record, callback, payload));
	}
}
