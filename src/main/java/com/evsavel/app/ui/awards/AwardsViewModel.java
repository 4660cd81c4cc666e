package com.evsavel.app.ui.awards;

/**
 * What the missions page shows of the awards: the level that unlocks them and whether the awards
 * page was visited.
 */
public class AwardsViewModel {

    private final String level;
    private final boolean visited;

    public AwardsViewModel(String level, boolean visited) {
        this.level = level;
        this.visited = visited;
    }

    public String getLevel() {
        return level;
    }

    public boolean isVisited() {
        return visited;
    }
}
