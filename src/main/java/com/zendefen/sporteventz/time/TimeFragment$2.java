package com.zendefen.sporteventz.time;

/**
 * Posted one second after each new match list is shown.
 */
class TimeFragment$2 implements Runnable {
   final TimeFragment fragment;

   TimeFragment$2(TimeFragment fragment) {
      this.fragment = fragment;
   }

   public void run() {
      this.fragment.recyclerView.scrollBy(0, 1);
   }
}
