/*
 * Keeps a growable array of slots, reused in round-robin order, guarded by a lock on this.
 * allocateSlot grows the array when every slot is in use and creates missing slots lazily. It then
 * returns the first slot for which a(this) returns true and counts it active. freeSlot uncounts
 * the slot under the lock and resumes what b returns after the lock is released. Each allocation
 * must be paired with a free to keep activeCount right.
 */
package shared.flow

internal abstract class AbstractSharedFlow {
    /**
     * The array is null until the first allocation and may be replaced by a larger copy, so
     * getSlots callers see the current array.
     */
    private var slots: Array<AbstractSharedFlowSlot?>? = null

    protected fun getSlots(): Array<AbstractSharedFlowSlot?>? = slots

    private var activeCount = 0

    private var nextSlot = 0

    protected fun allocateSlot(): AbstractSharedFlowSlot {
        synchronized(this) {
            val currentSlots = this.slots
            var slots_i: Array<AbstractSharedFlowSlot?>
            if (currentSlots == null) {
                slots_i = createSlotArray(2)
                this.slots = slots_i
            } else {
                slots_i = currentSlots
                // The array doubles when it is full: with 2 slots both active, a third call copies
                // them into 4 entries, leaving two null.
                if (this.activeCount >= slots_i.size) {
                    slots_i = slots_i.copyOf(2 * slots_i.size)
                    this.slots = slots_i
                }
            }
            var i = nextSlot
            var slot_i: AbstractSharedFlowSlot
            do {
                // The scan starts at nextSlot, fills null entries using createSlot, and wraps to 0
                // at the end of the array.
                slot_i = slots_i[i] ?: createSlot().also { slots_i[i] = it }
                i++
                if (i >= slots_i.size) i = 0
            } while (!slot_i.a(this)) // allocate it
            // The next search begins just after the slot that was taken.
            this.nextSlot = i
            this.activeCount++
            return slot_i
        }
    }

    protected fun freeSlot(slot: AbstractSharedFlowSlot) {
        val continuation = synchronized(this) {
            activeCount--
            if (activeCount == 0) nextSlot = 0
            slot.b(this)
        }
        // resume outside the lock
        for (cont in continuation) {
            // Null entries are skipped, and each other one is resumed with Unit.
            cont?.resumeWith(Result.success(Unit))
        }
    }

    protected abstract fun createSlotArray(size: Int): Array<AbstractSharedFlowSlot?>
    protected abstract fun createSlot(): AbstractSharedFlowSlot
}
