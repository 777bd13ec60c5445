/*
 * Declares an empty listener interface that asks implementers for no methods.
 */
package com.welrino.five.skulist.row;

public interface RowViewHolder$OnButtonClickListener {
    }
