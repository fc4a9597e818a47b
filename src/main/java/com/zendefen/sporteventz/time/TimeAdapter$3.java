package com.zendefen.sporteventz.time;

import com.zendefen.sporteventz.models.Match;

import java.util.Comparator;

/**
 * Orders by subtitle, ignoring case, which matches the grouping rule for competition headers.
 */
class TimeAdapter$3 implements Comparator {
   final TimeAdapter adapter;

   TimeAdapter$3(TimeAdapter adapter) {
      this.adapter = adapter;
   }

   public int compare(Object m, Object n) {
      return this.compareByCompetition((Match)m, (Match)n);
   }

   public int compareByCompetition(Match m1, Match m2) {
      return m1.getSubtitle().compareToIgnoreCase(m2.getSubtitle());
   }
}
