// Stand-in for the CraftBukkit 1.7.5 server (server side), written from what PonyPack calls.
package org.bukkit.craftbukkit.v1_7_R2.scoreboard;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.OfflinePlayer;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

/** Scoreboards of objectives, each objective a score by player name. */
public class CraftScoreboardManager implements ScoreboardManager {
	private final Scoreboard main = new CraftScoreboard();

	public Scoreboard getMainScoreboard() {
		return main;
	}

	@Override
	public Scoreboard getNewScoreboard() {
		return new CraftScoreboard();
	}

	static class CraftScoreboard implements Scoreboard {
		private final Map<String, CraftObjective> objectives = new LinkedHashMap<String, CraftObjective>();

		@Override
		public Objective registerNewObjective(String name, String criteria) {
			if (objectives.containsKey(name)) {
				throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
			}
			// The criteria is ignored here; Bukkit keeps it and rejects names over 16 characters.
			CraftObjective objective = new CraftObjective(name);
			objectives.put(name, objective);
			return objective;
		}

		@Override
		public Objective getObjective(DisplaySlot slot) {
			for (CraftObjective objective : objectives.values()) {
				if (objective.slot == slot) {
					return objective;
				}
			}
			return null;
		}

		@Override
		public void resetScores(OfflinePlayer player) {
			for (CraftObjective objective : objectives.values()) {
				objective.scores.remove(player.getName());
			}
		}
	}

	static class CraftObjective implements Objective {
		private String displayName;
		private DisplaySlot slot;
		private final Map<String, CraftScore> scores = new HashMap<String, CraftScore>();

		CraftObjective(String name) {
			this.displayName = name;
		}

		@Override
		public String getDisplayName() {
			return displayName;
		}

		@Override
		public void setDisplayName(String name) {
			displayName = name;
		}

		@Override
		public void setDisplaySlot(DisplaySlot slot) {
			// Another objective in this slot keeps it here, so getObjective gives the earlier one;
			// Bukkit moves the slot to this objective.
			this.slot = slot;
		}

		@Override
		public Score getScore(OfflinePlayer player) {
			return scores.computeIfAbsent(player.getName(), n -> new CraftScore());
		}
	}

	static class CraftScore implements Score {
		private int score;

		@Override
		public int getScore() {
			return score;
		}

		@Override
		public void setScore(int score) {
			this.score = score;
		}
	}
}
