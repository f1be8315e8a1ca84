package com.netease.nimlib.team;

import com.netease.nimlib.sdk.team.model.TeamMember;

/**
 * Stand-in for NetEase NIM SDK internals (missing from the served basesdk 3.2.0)'s TeamMemberCache: no IM service here.
 */
public class TeamMemberCache {
    /** No team data is cached here (null). */
    public static TeamMember getTeamMember(String teamId, String account) {
        return null;
    }
}
