package com.huawei.hms.audioeditor.sdk.decoder;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * FIFO of TTS events backed by an unbounded LinkedBlockingQueue. Every call is non-blocking, and
 * add never fails for lack of capacity.
 */
public class TtsQueue {
    private volatile Queue<TtsEvent> queue;

    public TtsQueue() {
        queue = new LinkedBlockingQueue<>();
    }

    public int enqueue(TtsEvent event) {
        queue.add(event);
        // The size is read after the add, so concurrent calls can change it in between.
        return queue.size();
    }

    /**
     * hasPending
     * @return true if the queue holds events
     */
    public boolean hasPending() {
        return !queue.isEmpty();
    }

    /**
     * peek
     *
     * @return TtsEvent
     */
    public TtsEvent peek() {
        return queue.isEmpty() ? null : queue.peek();
    }

    /**
     * poll
     *
     * @return TtsEvent
     */
    public TtsEvent poll() {
        return queue.isEmpty() ? null : queue.poll();
    }

   /**
     * get the size of queue
     *
     * @return queue size
     */
    public int size() {
        return queue.size();
    }

   /**
     * clear the event of queue
     *
     * @return queue event size
     */
    public int clear() {
        // Returns the size read before clearing. Events added in between are cleared but not
        // counted.
        int size = queue.size();
        queue.clear();
        return size;
    }

}
