// Stand-in for the ad SDK's rewarded-video callback, which the game's Unity build brings; it is
// left out of the jar. Called members only.
package com.leyo.reward;

public interface RewardVideoCallback
{
    void videoFailed();

    void videoCompleted();
}
