// Stand-in for a Spigot 1.18.1 server (stubs/): a scoreboard with objectives, scores and teams.
package standin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

class StandInScoreboard implements Scoreboard {
    private final Map<String, StandInObjective> objectives = new LinkedHashMap<>();
    private final Map<String, StandInTeam> teams = new LinkedHashMap<>();

    public Objective registerNewObjective(String name, String criteria) {
        if (objectives.containsKey(name)) {
            throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
        }
        // The criteria is ignored, so no score changes by itself.
        StandInObjective objective = new StandInObjective(name);
        objectives.put(name, objective);
        return objective;
    }

    public Team registerNewTeam(String name) {
        if (teams.containsKey(name)) {
            throw new IllegalArgumentException("Team name '" + name + "' is already in use");
        }
        StandInTeam team = new StandInTeam(name);
        teams.put(name, team);
        return team;
    }

    public Objective getObjective(DisplaySlot slot) {
        return objectives.values().stream().filter(objective -> objective.slot == slot).findFirst().orElse(null);
    }

    public Team getEntryTeam(String entry) {
        return teams.values().stream().filter(team -> team.hasEntry(entry)).findFirst().orElse(null);
    }

    /** The sidebar's lines, highest score first, as the client shows them. */
    List<String> sidebarLines() {
        StandInObjective sidebar = (StandInObjective) getObjective(DisplaySlot.SIDEBAR);
        List<String> lines = new ArrayList<>();
        if (sidebar != null) {
            // No cap on lines applies, while the client shows at most 15.
            sidebar.scores.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue())
                    .forEach(score -> lines.add(score.getKey()));
        }
        return lines;
    }

    private static class StandInObjective implements Objective {
        private final Map<String, Integer> scores = new LinkedHashMap<>();
        private String displayName;
        private DisplaySlot slot;

        StandInObjective(String name) {
            this.displayName = name;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public void setDisplaySlot(DisplaySlot slot) {
            // Another objective may keep the sidebar too, and getObjective then returns the first
            // one registered, while Minecraft gives a slot to one objective only.
            this.slot = slot;
        }

        public Score getScore(String entry) {
            return score -> scores.put(entry, score);
        }
    }

    private class StandInTeam implements Team {
        private final String name;
        private final Set<String> entries = new HashSet<>();
        private String prefix = "";

        StandInTeam(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public String getPrefix() {
            return prefix;
        }

        public void setPrefix(String prefix) {
            this.prefix = prefix;
        }

        /** An entry belongs to one team of a board at a time, as in Minecraft. */
        public void addEntry(String entry) {
            teams.values().forEach(team -> team.entries.remove(entry));
            entries.add(entry);
        }

        public boolean hasEntry(String entry) {
            return entries.contains(entry);
        }
    }
}
