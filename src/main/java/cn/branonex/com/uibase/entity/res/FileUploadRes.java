package cn.branonex.com.uibase.entity.res;

import lombok.Getter;
import lombok.Setter;

/**
 * In the sample, fileAbsolutePath is group, then "/", then path.
 */
@Getter
@Setter
public class FileUploadRes {

    /**
     * group : group2
     * path : M00/00/01/wKgEB2MZ9juAU09DAAAFHxWWWSY5174.jpg
     * fileAbsolutePath : group2/M00/00/01/wKgEB2MZ9juAU09DAAAFHxWWWSY5174.jpg
     * fileData : null
     * fileType : null
     * fileId : null
     * thumbnailFilePath : null
     * thumbnailFileData : null
     * thumbnailFileName : null
     */
    private String group;
    private String path;
    private String fileAbsolutePath;
    /**
     * The sample response is null for these, so they stay untyped Object.
     */
    private Object fileData;
    private Object fileType;
    private Object fileId;
    private String thumbnailFilePath;
    private Object thumbnailFileData;
    private String thumbnailFileName;
}
