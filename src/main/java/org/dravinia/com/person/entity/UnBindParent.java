/*
 * Lombok generates the accessors for this pair of student and parent ids.
 */
package org.dravinia.com.person.entity;

import lombok.Data;

@Data
public class UnBindParent {
    private int studentId;
    private int parentId;
}
