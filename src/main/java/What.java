/** Contains information regarding the compilation of the Verification Library source code of
  * this software delivery.
  */
public class What {
    /**
     * Each printed line begins with the @(#) marker that the what utility searches for, so keep it
     * when editing this text.
     */
    public static void main(String[] args) {
        System.out.println( "@(#)/vobs/cello/ip_src/control_dm/" +
                            "oam_vls_jvm_lm " +
                            "vls jvm " +
                            "cppswdi_lmbuild_oamvlsjvm_cpp_89.7.1\n" +
                            "@(#)CXC1328917 R79X05 " +
                            "2013-02-06 15:45:05 MET " +
                            "93d604ca-c792f230-6c5d\n");
    }
}
