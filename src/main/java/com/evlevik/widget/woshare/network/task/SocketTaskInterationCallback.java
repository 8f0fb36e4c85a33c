/*
 * Lets a caller receive the in-progress socket tasks together with a cancel flag.
 */
package com.evlevik.widget.woshare.network.task;

import java.util.List;

public interface SocketTaskInterationCallback {
	public void iteration(List<SocketTaskAbstract> doingTasks,
			boolean cancel);
}
