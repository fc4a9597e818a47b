package com.zendefen.sporteventz.time;

import com.zendefen.sporteventz.models.Match;

import java.util.Comparator;

/**
 * Orders by full title, ignoring case, so titles equal apart from case become adjacent for header
 * grouping.
 */
class TimeAdapter$2 implements Comparator {
   final TimeAdapter adapter;

   TimeAdapter$2(TimeAdapter adapter) {
      this.adapter = adapter;
   }

   public int compare(Object m, Object n) {
      return this.compareByTime((Match)m, (Match)n);
   }

   public int compareByTime(Match m1, Match m2) {
      return m1.getFullTitle().compareToIgnoreCase(m2.getFullTitle());
   }
}
