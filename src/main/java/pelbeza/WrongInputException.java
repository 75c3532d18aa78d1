/*
 * Checked exception whose getMessage returns the message given to its constructor.
 */
package pelbeza;

class WrongInputException extends Exception {
    private String message;
  
    WrongInputException(String message) {
       this.message = message;
    }
  
    public String getMessage() {
        return message;
    }
}
