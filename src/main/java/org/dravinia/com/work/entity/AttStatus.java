package org.dravinia.com.work.entity;

import lombok.Data;

/**
 * Asks the server whether an arrival time is on time or late against the punctual time.
 */
@Data
public class AttStatus {
    private String arriveTime;
    private String punctualTime;
}
