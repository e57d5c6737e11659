/*
 * Callback that receives the position of a tapped item.
 */
package com.example.cartoon360.detail;

public interface CartoonItemClickListener {
    void onItemClick(int position);
}
